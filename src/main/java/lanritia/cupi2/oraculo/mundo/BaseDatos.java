package lanritia.cupi2.oraculo.mundo;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Observable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import lanritia.cupi2.collections.lista.Lista;
import lanritia.cupi2.collections.listaEncadenada.ListaEncadenada;
import lanritia.cupi2.collections.listaEncadenadaOrdenada.ListaEncadenadaOrdenada;
import lanritia.cupi2.collections.listaEncadenadaOrdenada.NoExisteException;
import lanritia.cupi2.collections.listaEncadenadaOrdenada.NodoLista;
import lanritia.cupi2.collections.text.Texto;
import lanritia.cupi2.collections.text.huffman.TextoCompactoHuffman;
import lanritia.cupi2.oraculo.mundo.excepciones.CampoExisteException;
import lanritia.cupi2.oraculo.mundo.excepciones.CampoNoExisteException;
import lanritia.cupi2.oraculo.mundo.excepciones.IndiceInvalidoException;
import lanritia.cupi2.oraculo.mundo.excepciones.IndiceNoExisteException;
import lanritia.cupi2.oraculo.mundo.excepciones.NoEditableException;
import lanritia.cupi2.oraculo.mundo.excepciones.PersistenciaException;
import lanritia.cupi2.oraculo.mundo.excepciones.RegistroExisteException;
import lanritia.cupi2.oraculo.mundo.excepciones.RegistroNoExisteException;

/**
 * Esta clase representa la base de datos.<br>
 * <b>inv:</b> <br>
 * registros != null ^ <br>
 * campos != null
 *
 */
public class BaseDatos extends Observable implements IBaseDatos
{
    // -------------------------------------------------------------------------------
    // Constantes
    // -------------------------------------------------------------------------------

    /**
     * Nombre del campo de llave primaria
     */
    public static final String LLAVE_PRIMARIA = "LLAVE_PRIMARIA";

// -----------------------------------------------------------------
// Atributos
// -----------------------------------------------------------------

    /**
     * La lista de registros indexada por la llave primaria.
     */
    private LinkedHashMap<String, RegistroInterno> registros;

    /**
     * La lista de campos en la base de datos.
     */
    private ListaEncadenadaOrdenada<Campo> campos;

    /**
     * La base de datos puede ser editada.
     */
    private boolean editable;

    // -----------------------------------------------------------------
    // Construtor
    // -----------------------------------------------------------------

    /**
     * Crea una nueva base de datos.
     */
    public BaseDatos( )
    {
        // LinkedHashMap keeps insertion order, so darRegistros, the sequential search and the
        // saved XML list records in the order they were added. Keys are primary keys, and
        // agregarRegistro rejects duplicates before anything is put here.
        registros = new LinkedHashMap<String, RegistroInterno>( );
        // Kept sorted by Campo.compareTo, which compares names. That sorted order is also the
        // order that salirDeModoEdicion uses to hand out offsets.
        campos = new ListaEncadenadaOrdenada<Campo>( );
        editable = true;
    }

    // -----------------------------------------------------------------
    // Métodos públicos
    // -----------------------------------------------------------------

    /**
     * Agrega un campo a la base de datos.<br>
     * <b>post: </b> El campo fue agregado.
     * @param nombre El nombre del campo que desea insertar. !nombre.equals(LLAVE_PRIMARIA) ^ !nombre.equals(null) ^ !nombre.equals("")
     * @throws NoEditableException La base de datos es de lectura.
     * @throws CampoExisteException El campo especificado ya existe.
     * @requires !nombre.equals(LLAVE_PRIMARIA) ^ !nombre.equals(null) ^ !nombre.equals("")
     */
    public void agregarCampo( String nombre ) throws NoEditableException, CampoExisteException
    {
        // Names are upper-cased, so "edad" and "EDAD" are the same field. A null name fails here,
        // before the editable check.
        String nombreInterno = nombre.toUpperCase( );

        // Fields can only be added while no record or index exists. Both agregarRegistro and
        // crearIndice clear editable, and in this class only cargarXML sets it again.
        if( !editable )
        {
            throw new NoEditableException( "Los campos de la base de datos no pueden ser editados" );
        }

        // The primary key is implicit and never stored in campos, so it cannot also exist as an
        // ordinary field.
        if( nombreInterno.equals( LLAVE_PRIMARIA ) )
        {
            throw new CampoExisteException( "El nombre especificado es el identificador de la llave primaria", nombre );
        }
        Campo campo = new Campo( nombreInterno );
        // The template matches only by name, because Campo.compareTo compares nothing else.
        if( campos.buscar( campo ) != null )
        {
            throw new CampoExisteException( "El campo especificado ya existe en la base de datos", nombre );
        }
        campos.insertar( campo );

        // Observers are notified only after a successful change; every rejected call throws before
        // reaching this point.
        setChanged( );
        notifyObservers( );
    }

    /**
     * Elimina un campo de la base de datos. Se lanza una exception si el campo no existe en la base de datos.<br>
     * <b>post: </b> El campo dejó de existir en la base de datos.
     * @param nombre el nombre del campo que se desea borrar. !nombre.equals(LLAVE_PRIMARIA)
     * @throws NoEditableException la base de datos no es editable.
     * @throws CampoNoExisteException No existe un campo con el nombre especificado.
     * @requires !nombre.equals(LLAVE_PRIMARIA)
     */
    public void eliminarCampo( String nombre ) throws NoEditableException, CampoNoExisteException
    {
        String nombreInterno = nombre.toUpperCase( );

        if( !editable )
        {
            throw new NoEditableException( "Los campos de la base de datos no pueden ser editados" );
        }

        if( nombreInterno.equals( LLAVE_PRIMARIA ) )
        {
            // Removing the primary key is reported as a missing field, since it is not in campos.
            throw new CampoNoExisteException( "No puede eliminar la llave primaria", nombre );
        }
        Campo campo = new Campo( nombreInterno );
        try
        {
            // The lookup is by name through compareTo, so the stored Campo is removed together
            // with any index it holds.
            campos.eliminar( campo );
        }
        catch( NoExisteException e )
        {
            throw new CampoNoExisteException( "El campo especificado no existe en la base de datos", nombre );
        }

        setChanged( );
        notifyObservers( );
    }

    /**
     * Agrega un registro a la base de datos.<br>
     * <b>post: </b> El registro fue insertado.
     * @param registro El registro que va a ser insertado a la base de datos. registro!=null ^ No debe haber un registro con el mismo registro.darLlavePrimaria.
     * @throws RegistroExisteException La base de datos ya contiene un registro con la llave primaria especificada.
     * @requires registro!=null ^ No debe haber un registro con el mismo registro.darLlavePrimaria
     */
    public void agregarRegistro( Registro registro ) throws RegistroExisteException
    {
        // The first record freezes the schema and fixes field offsets before RegistroInterno reads
        // campos. This happens even if the insert below is then rejected.
        if( editable )
        {
            // Se cambia el modo de edicion por uso
            salirDeModoEdicion( );
        }

        // Without this check, put would replace the old record in the map while the old one stayed
        // in every index.
        if( registros.containsKey( registro.darLlavePrimaria( ) ) )
        {
            throw new RegistroExisteException( "Existe un registro con la llave primaria especificada", registro.darLlavePrimaria( ) );
        }
        RegistroInterno registroInterno = new RegistroInterno( registro, campos );
        // The private overload also adds the record to every existing index.
        agregarRegistro( registroInterno );

        setChanged( );
        notifyObservers( );
    }

    /**
     * Elimina un registro de la base de datos.<br>
     * <b>post: </b> El registro fue eliminado.
     * @param llavePrimaria La llave primaria del registro que se va a elimininar.
     * @throws RegistroNoExisteException La base de datos no contiene un registro con la llave primaria especificada.
     */
    public void eliminarRegistro( String llavePrimaria ) throws RegistroNoExisteException
    {
        RegistroInterno registro = registros.get( llavePrimaria );
        if( registro == null )
        {
            throw new RegistroNoExisteException( "No existe un registro con la llave primaria especificada", llavePrimaria );
        }
        // The map and every index drop the same RegistroInterno instance, so later searches see
        // the same set of records on both paths. Removal does not make the database editable
        // again.
        registros.remove( llavePrimaria );

        NodoLista<Campo> nodo = campos.darPrimero( );
        while( nodo != null )
        {
            Campo campo = nodo.darElemento( );
            if( campo.tieneIndice( ) )
            {
                campo.darIndice( ).eliminarRegistro( registro );
            }
            nodo = nodo.darSiguiente( );
        }

        setChanged( );
        notifyObservers( );
    }

    /**
     * Retorna la lista que contiene todos los registros de la base de datos.
     * @return la lista con todos los registros de la base de datos.
     */
    public Lista<Registro> darRegistros( )
    {
        // A new Lista is built on every call; changing it does not change the map.
        return convertirRegistros( registros.values( ) );
    }

    /**
     * Retorna una lista con el resultado de la busqueda realizada.<br>
     * Cuando el nombre del campo es igual a LLAVE_PRIMARIA el registro retornado tiene una llave primaria igual al argumento proporcionado.
     * De lo contrario los registros tienen un campo cuyo nombre y valor son iguales a los especificados al llamar al método.
     * @param campo Nombre del campo por el cual se va a filtrar el resultado o la llave primaria.
     * @param valor Valor de comparación del campo especificado en los registros.
     * @return la lista con todos los registros en la base de datos que tienen un campo con un valor igual al especificado
     * @throws CampoNoExisteException No hay un campo con el nombre especificado en la base de datos.
     */
    public Lista<Registro> buscarRegistros( String campo, String valor ) throws CampoNoExisteException
    {
        Lista<Registro> resultado = new Lista<Registro>( );
        // Only the field name is upper-cased; valor is compared exactly as given.
        String campoInterno = campo.toUpperCase( );
        // A primary-key search returns at most one record. An unknown key gives an empty list, not
        // an exception.
        if( campoInterno.equals( LLAVE_PRIMARIA ) )
        {
            RegistroInterno registroInterno = registros.get( valor );
            if( registroInterno != null )
            {
                Registro registro = registroInterno.darRegistro( campos );
                resultado.agregar( registro );
            }
        }
        else
        {
            Campo template = new Campo( campoInterno );
            Campo campoIndice = campos.buscar( template );
            // An unknown field name throws, unlike an unknown primary key.
            if( campoIndice == null )
            {
                throw new CampoNoExisteException( "El campo especificado no existe en la base de datos", campo );
            }

            // Realizar búsqueda por índice
            if( campoIndice.tieneIndice( ) )
            {
                // With an index, the lookup goes through the index instead of scanning every
                // record.
                ListaEncadenada<RegistroInterno> registrosInternos = campoIndice.darIndice( ).buscarRegistros( valor );
                resultado = convertirRegistros( registrosInternos );
            }

            // Realizar búsqueda secuencial
            else
            {
                // Records are only added after salirDeModoEdicion or with offsets read from a
                // file, so whenever a record exists this offset has been set.
                resultado = buscarRegistros( campoIndice.darOffset( ), valor );
            }
        }
        return resultado;
    }

    /**
     * Crea un índice en los registros a partir del nombre de campo proporcionado.<br>
     * <b>post: </b> El índice fue creado donde antes no había un índice <br>
     * y la baseDatos pasó a modo de lectura
     * @param campo El nombre del campo en el cual se quiere crear el índice. !campo.equals(LLAVE_PRIMARIA) ^ !campo.equals(null)
     * @param tipoIndice INDICE_AVL o INDICE_23
     * @throws CampoNoExisteException No hay un campo con el nombre especificado en la base de datos.
     * @throws IndiceInvalidoException El tipo de índice proporcionado no existe.
     * @requires !campo.equals(LLAVE_PRIMARIA) ^ !campo.equals(null) ^ !campo.equals("")
     */
    public void crearIndice( String campo, int tipoIndice ) throws CampoNoExisteException, IndiceInvalidoException
    {
        // The type is checked first, so an invalid type leaves the database editable.
        if( tipoIndice != INDICE_AVL && tipoIndice != INDICE_23 )
        {
            throw new IndiceInvalidoException( "El tipo de índice especificado es inválido" );
        }

        // Asking for an index freezes the schema even if the field turns out not to exist.
        if( editable )
        {
            // Se cambia el modo de edicion por uso
            salirDeModoEdicion( );
        }

        if( campo.equals( LLAVE_PRIMARIA ) )
        {
            throw new CampoNoExisteException( "No puede crear un índice para la llave primaria", campo );
        }
        String campoInterno = campo.toUpperCase( );
        Campo template = new Campo( campoInterno );
        Campo campoIndice = campos.buscar( template );
        if( campoIndice == null )
        {
            throw new CampoNoExisteException( "El campo especificado no existe en la base de datos", campo );
        }
        // An existing index is kept as it is. A second call with another type changes nothing and
        // does not throw.
        if( !campoIndice.tieneIndice( ) )
        {
            // The new index is filled with every record already stored.
            campoIndice.crearIndice( registros, tipoIndice );
        }
    }

    /**
     * Recibe el nombre del campo en el cual existe el índice que se va a navegar desde la raíz
     * @param nombreCampo nombre del campo con índice que se quiere navegar
     * @return raíz del índice del campo especificado
     * @throws CampoNoExisteException No hay un campo con el nombre especificado en la base de datos.
     * @throws IndiceNoExisteException No hay un índice creado en el campo proporcionado.
     */
    public NodoNavegable<Registro> darIndice( String nombreCampo ) throws CampoNoExisteException, IndiceNoExisteException
    {
        String nombreInterno = nombreCampo.toUpperCase( );

        if( nombreInterno.equals( LLAVE_PRIMARIA ) )
        {
            throw new CampoNoExisteException( "No puede eliminar la llave primaria", nombreCampo );
        }
        Campo campo = new Campo( nombreInterno );
        Campo campoIndice = campos.buscar( campo );
        if( campoIndice == null )
        {
            throw new CampoNoExisteException( "El campo especificado no existe en la base de datos", nombreCampo );
        }

        if( !campoIndice.tieneIndice( ) )
        {
            throw new IndiceNoExisteException( "No exsite un índice para el campo especificado", nombreCampo );
        }

        // The internal tree is converted into a fresh tree of Registro on every call.
        NodoNavegable<ElementosIndice> indice = campoIndice.darIndice( ).darIndice( );
        return convertirIndice( indice );
    }

    /**
     * Determina si la base de datos y el esquema de los registros se puede modificar <br>
     * <b>inv: </b>La base de datos puede ser editada.
     * @return true si la base de datos y el esquema de los registros se puede modificar, false de lo contrario.
     */
    public boolean esEditable( )
    {
        return editable;
    }

    /**
     * Devuelve los campos de la base de datos.
     * @return la lista con los campos que componen cada registro en la base de datos.
     */
    public Lista<String> darCampos( )
    {
        Lista<String> resultado = new Lista<String>( );

        // The primary key always comes first, then fields in name order. For example, fields EDAD
        // and NOMBRE give [LLAVE_PRIMARIA, EDAD, NOMBRE].
        resultado.agregar( LLAVE_PRIMARIA );
        NodoLista<Campo> nodo = campos.darPrimero( );
        while( nodo != null )
        {
            resultado.agregar( nodo.darElemento( ).darNombreCampo( ) );
            nodo = nodo.darSiguiente( );
        }

        return resultado;
    }

    /**
     * Cambia del modo de edición por uso.<br>
     * <b>post: </b> La base de datos pasa a modo de lectura.
     */
    private void salirDeModoEdicion( )
    {
        // This change is one-way; the public methods never set editable back to true.
        editable = false;

        // Establecer la posición de cada campo dentro del registro
        NodoLista<Campo> nodo = campos.darPrimero( );
        // Offsets run from 0 to n-1 in name order. For example, EDAD gets 0 and NOMBRE gets 1.
        // Offsets are fixed here because fields can no longer be added or removed.
        int i = 0;
        while( nodo != null )
        {
            Campo campo = nodo.darElemento( );
            campo.establecerOffset( i );

            nodo = nodo.darSiguiente( );

            i++;
        }
    }

// -----------------------------------------------------------------
// SERIALIZACION Y XML
// -----------------------------------------------------------------

    /**
     * Guarda la base de datos en la ruta especificada
     * @param rutaArchivo ruta del archivo en el que se guarda la base de datos
     * @throws PersistenciaException: no pudo ser guardado
     */
    public void guardar( String rutaArchivo ) throws PersistenciaException
    {
        // The XML is built before the file is touched, so a serialization failure leaves any
        // existing file unchanged.
        String xml = crearXML( );

        // Se comprime usando el algoritmo de Huffman
        Texto texto = new Texto( xml );
        // The file holds Huffman-compressed text, not plain XML, and cargar must decompress it.
        TextoCompactoHuffman huffman = texto.huffman( );

        try
        {
            // Guarda la información comprimida en el archivo
            huffman.salvar( new File( rutaArchivo ) );
        }
        catch( IOException e1 )
        {
            throw new PersistenciaException( "Error al guardar el archivo", e1 );
        }
    }

    /**
     * Carga la base de datos a partir de un archivo en el disco
     * @param rutaArchivo ruta del archivo del que se carga la base de datos
     * @throws PersistenciaException: no pudo ser cargado
     */
    public void cargar( String rutaArchivo ) throws PersistenciaException
    {
        TextoCompactoHuffman huffman;
        try
        {
            huffman = new TextoCompactoHuffman( new File( rutaArchivo ) );
        }
        catch( IOException e )
        {
            throw new PersistenciaException( "Error al cargar el archivo", e );
        }
        String xml = huffman.descomprimir( ).toString( );

        // cargarXML replaces all current fields and records.
        cargarXML( xml );
    }

// -----------------------------------------------------------------
// Utilidades
// -----------------------------------------------------------------

    /**
     * Agrega el registro a la base de datos y a los índices creados
     * @param registroInterno un registro interno del sistema
     */
    private void agregarRegistro( RegistroInterno registroInterno )
    {
        // Agregar el registro a la tabla
        registros.put( registroInterno.darLlavePrimaria( ), registroInterno );

        // Agrega el registro a cada uno de los índices
        NodoLista<Campo> nodo = campos.darPrimero( );
        while( nodo != null )
        {
            Campo campo = nodo.darElemento( );

            if( campo.tieneIndice( ) )
            {
                campo.darIndice( ).agregarRegistro( registroInterno );
            }

            nodo = nodo.darSiguiente( );
        }
    }

    /**
     * Convierte los registros en la lista proporcionada a registros retornables al usuario
     * @param internos una colección de registros internos
     * @return copia de los registros proporcionados pero retornables al usuario
     */
    private Lista<Registro> convertirRegistros( Collection<RegistroInterno> internos )
    {
        // Convertir los registros a registros retornables al usuario
        Lista<Registro> registros = new Lista<Registro>( );
        // The output order follows the iteration order of the given collection.
        Iterator<RegistroInterno> ite = internos.iterator( );
        while( ite.hasNext( ) )
        {
            Registro registro = ite.next( ).darRegistro( campos );
            registros.agregar( registro );
        }
        return registros;
    }

    /**
     * Convierte los registros en la lista proporcionada a registros que retornables al usuario
     * @param internos una colección de registros internos
     * @return copia de los registros proporcionados pero retornables al usuario
     */
    private Lista<Registro> convertirRegistros( ListaEncadenada<RegistroInterno> internos )
    {
        // Convertir los registros a registros retornables al usuario
        Lista<Registro> registros = new Lista<Registro>( );
        lanritia.cupi2.collections.listaEncadenada.NodoLista<RegistroInterno> nodo = internos.darPrimero( );
        while( nodo != null )
        {
            Registro registro = nodo.darElemento( ).darRegistro( campos );
            registros.agregar( registro );

            nodo = nodo.darSiguiente( );
        }
        return registros;
    }

    /**
     * Realiza una búsqueda secuencial de los registros utilizando el campo y el valor proporcionados
     * @param offset deslazamiento donde reposa el campo
     * @param valor valor del campo que se desea buscar
     * @return lista de registros cuyo campo tiene el valor buscado
     */
    private Lista<Registro> buscarRegistros( int offset, String valor )
    {
        Lista<Registro> resultado = new Lista<Registro>( );
        Iterator<RegistroInterno> ite = registros.values( ).iterator( );
        while( ite.hasNext( ) )
        {
            RegistroInterno registroInterno = ite.next( );
            // The comparison is an exact, case-sensitive String.equals against the stored value.
            if( registroInterno.darValorCampo( offset ).equals( valor ) )
            {
                Registro registro = registroInterno.darRegistro( campos );
                resultado.agregar( registro );
            }
        }
        return resultado;
    }

    /**
     * Retorna el XML con toda la información de la base de datos.
     * @return xml con la información del archivo
     * @throws PersistenciaException: no pudo ser creado el XML
     */
    private String crearXML( ) throws PersistenciaException
    {
        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance( );
            DocumentBuilder db = dbf.newDocumentBuilder( );

            // Creación del documento XML
            Document documento = db.newDocument( );

            // Elemento raíz de la base de datos
            Element elementoBaseDatos = documento.createElement( "basedatos" );
            // The editable flag is saved, so a frozen database is frozen again after it is loaded.
            elementoBaseDatos.setAttribute( "editable", Boolean.toString( editable ) );
            documento.appendChild( elementoBaseDatos );

            // Lista de campos. Cada campo indica el nombre del campo, el índice utilizado y su posición dentro del registro.
            Element elementoCampos = documento.createElement( "campos" );
            elementoBaseDatos.appendChild( elementoCampos );
            NodoLista<Campo> nodo = campos.darPrimero( );
            // pos is written as the position in the sorted list. This equals the offset assigned
            // by salirDeModoEdicion, and it also gives valid offsets when the database was saved
            // while still editable.
            int i = 0;
            while( nodo != null )
            {
                Campo campo = nodo.darElemento( );
                Element elementoCampo = documento.createElement( "campo" );
                elementoCampo.setAttribute( "pos", Integer.toString( i ) );
                elementoCampo.setAttribute( "nombre", campo.darNombreCampo( ) );

                // Adds an indice attribute only when the field has an index type.
                campo.guardar( documento, elementoCampo );

                elementoCampos.appendChild( elementoCampo );

                nodo = nodo.darSiguiente( );

                i++;
            }

            // Lista de registros. Cada registro indica su llave primaria y su contenido
            Element elementoRegistros = documento.createElement( "registros" );
            elementoBaseDatos.appendChild( elementoRegistros );

            Iterator<RegistroInterno> ite = registros.values( ).iterator( );
            while( ite.hasNext( ) )
            {
                RegistroInterno registroInterno = ite.next( );
                // Construir el registro en XML
                Element elementoRegistro = documento.createElement( "registro" );
                // The primary key is stored as an attribute; the field values are written by
                // RegistroInterno.
                elementoRegistro.setAttribute( "llave", registroInterno.darLlavePrimaria( ) );
                registroInterno.guardar( documento, elementoRegistro );

                // Incluir el registro en la lista de registros
                elementoRegistros.appendChild( elementoRegistro );
            }

            // Se usa StringWriter para escribir el XML
            StringWriter stringWriter = new StringWriter( );

            OutputFormat format = new OutputFormat( documento );
            XMLSerializer serial = new XMLSerializer( stringWriter, format );
            serial.serialize( documento );

            return stringWriter.toString( );
        }
        catch( Exception e )
        {
            // Any failure, whether in the parser configuration, DOM building or serialization,
            // reaches the caller as PersistenciaException.
            throw new PersistenciaException( "Error escribiendo el archivo XML", e );
        }
    }

    /**
     * Carga la información del XML
     * @param xml cadena que contiene el XML con la información de la base de datos
     * @throws PersistenciaException: no pudo ser cargada la base de datos
     */
    private void cargarXML( String xml ) throws PersistenciaException
    {
        try
        {
            // Leer el archivo XML sin aceptar declaraciones DOCTYPE
            DOMParser parser = new DOMParser( );
            // With DOCTYPE declarations rejected, the parser never reads a DTD or expands external
            // entities, and any file containing one fails to load.
            parser.setFeature( "http://apache.org/xml/features/disallow-doctype-decl", true );
            parser.parse( new InputSource( new StringReader( xml ) ) );

            // Limpiar las estructuras de datos
            registros.clear( );
            // Fields are removed one by one by element. This clearing runs after parsing, so a
            // file that cannot be parsed leaves the database as it was.
            while( campos.darPrimero( ) != null )
            {
                campos.eliminar( campos.darPrimero( ).darElemento( ) );
            }

            // El árbol del documento XML
            Document documento = parser.getDocument( );

            // Nodo correspondiente a la base de datos en el XML
            Element elementoBaseDatos = documento.getDocumentElement( );
            // parseBoolean gives false for a missing attribute or any text other than "true",
            // ignoring case.
            editable = Boolean.parseBoolean( elementoBaseDatos.getAttribute( "editable" ) );

            // Leer los campos
            Node elementoCampos = elementoBaseDatos.getElementsByTagName( "campos" ).item( 0 );
            NodeList nodosCampos = elementoCampos.getChildNodes( );

            for( int i = 0; i < nodosCampos.getLength( ); i++ )
            {
                Node elementoCampo = nodosCampos.item( i );
                String nombreCampo = elementoCampo.getAttributes( ).getNamedItem( "nombre" ).getNodeValue( );
                String offset = elementoCampo.getAttributes( ).getNamedItem( "pos" ).getNodeValue( );

                Campo campo = new Campo( nombreCampo );
                // The offset is taken from the saved pos, not recomputed, and it must be set
                // before cargar builds an index with it.
                campo.establecerOffset( Integer.parseInt( offset ) );

                // This creates an empty index of the saved type. Fields are loaded before records
                // so that agregarRegistro below fills these indexes.
                campo.cargar( elementoCampo );

                campos.insertar( campo );
            }

            // Leer los registros de la base de datos
            Node elementoRegistros = elementoBaseDatos.getElementsByTagName( "registros" ).item( 0 );
            NodeList nodosRegistros = elementoRegistros.getChildNodes( );

            for( int i = 0; i < nodosRegistros.getLength( ); i++ )
            {
                Node elementoRegistro = nodosRegistros.item( i );
                String llave = elementoRegistro.getAttributes( ).getNamedItem( "llave" ).getNodeValue( );

                // Each record is read with the number of fields just loaded.
                RegistroInterno registroInterno = new RegistroInterno( llave, elementoRegistro, campos.darLongitud( ) );

                // The private overload adds the record to the map and the indexes without a
                // duplicate check. A repeated key replaces the map entry.
                agregarRegistro( registroInterno );

            }

            // Observers get one notification after the whole file is loaded.
            setChanged( );
            notifyObservers( );
        }
        catch( Exception e )
        {
            throw new PersistenciaException( "Error al leer el archivo XML", e );
        }
    }

    /**
     * Realiza una conversión del nodo con contenido interno del sistema a un nodo con registros de acceso público.
     * @param indiceInterno nodo con registros propios del sistema
     * @return copia del nodo con los registros proporcionados accesibles al usuario
     */
    private NodoNavegable<Registro> convertirIndice( NodoNavegable<ElementosIndice> indiceInterno )
    {
        // Each internal node becomes a new node with the same description. The records of all its
        // value groups are flattened into one element list, in group order.
        NodoNavegable<Registro> nodo = new NodoNavegable<Registro>( );
        nodo.establecerDescripcion( indiceInterno.darDescripcion( ) );

        for( int i = 0; i < indiceInterno.darElementos( ).size( ); i++ )
        {
            ElementosIndice elementos = indiceInterno.darElementos( ).get( i );

            lanritia.cupi2.collections.listaEncadenada.NodoLista<RegistroInterno> nodoRegistro = elementos.darRegistros( ).darPrimero( );
            while( nodoRegistro != null )
            {
                RegistroInterno registroInterno = nodoRegistro.darElemento( );
                nodo.darElementos( ).add( registroInterno.darRegistro( campos ) );
                nodoRegistro = nodoRegistro.darSiguiente( );
            }
        }

        // Children are converted recursively, so the recursion depth equals the height of the
        // index tree.
        for( int i = 0; i < indiceInterno.darHijos( ).size( ); i++ )
        {
            nodo.darHijos( ).add( convertirIndice( indiceInterno.darHijos( ).get( i ) ) );
        }

        return nodo;
    }

    /**
     * Returns a fixed string without reading or changing database state.
     */
    @Override
    public String metodo1(){
        return "Respuesta 1";
    }

    @Override
    public String metodo2(){
        return "Respuesta 2";
    }
}
