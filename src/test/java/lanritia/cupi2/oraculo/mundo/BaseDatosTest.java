package lanritia.cupi2.oraculo.mundo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observer;

import org.junit.Before;
import org.junit.Test;

import lanritia.cupi2.oraculo.mundo.excepciones.CampoExisteException;
import lanritia.cupi2.oraculo.mundo.excepciones.CampoNoExisteException;
import lanritia.cupi2.oraculo.mundo.excepciones.NoEditableException;
import lanritia.cupi2.oraculo.mundo.excepciones.RegistroExisteException;
import lanritia.cupi2.oraculo.mundo.excepciones.RegistroNoExisteException;

/**
 * Pruebas de la base de datos sin índices: campos, registros, búsqueda secuencial y observadores.
 */
public class BaseDatosTest
{
    /**
     * La base de datos de las pruebas
     */
    private BaseDatos baseDatos;

    /**
     * Crea una base de datos vacía.
     */
    @Before
    public void setUp( )
    {
        baseDatos = new BaseDatos( );
    }

    /**
     * Crea un registro.
     * @param llave La llave primaria
     * @param nombre El valor del campo NOMBRE
     * @param ciudad El valor del campo CIUDAD
     * @return el registro
     */
    static Registro registro( String llave, String nombre, String ciudad )
    {
        Registro registro = new Registro( llave );
        registro.setProperty( "nombre", nombre );
        registro.setProperty( "ciudad", ciudad );
        return registro;
    }

    /**
     * Devuelve las llaves primarias de unos registros, en su orden.
     * @param registros Los registros
     * @return sus llaves
     */
    static List<String> llaves( List<Registro> registros )
    {
        List<String> llaves = new ArrayList<String>( );
        for( Registro registro : registros )
        {
            llaves.add( registro.darLlavePrimaria( ) );
        }
        return llaves;
    }

    /**
     * Los campos se guardan en mayúsculas y en orden, sin repetidos ni la llave primaria, y solo mientras la base de
     * datos es editable.
     * @throws Exception Falla la prueba.
     */
    @Test
    public void testCampos( ) throws Exception
    {
        baseDatos.agregarCampo( "nombre" );
        baseDatos.agregarCampo( "Ciudad" );
        baseDatos.agregarCampo( "edad" );
        assertEquals( Arrays.asList( "LLAVE_PRIMARIA", "CIUDAD", "EDAD", "NOMBRE" ), baseDatos.darCampos( ) );
        for( String nombre : new String[]{ "NOMBRE", "llave_primaria" } )
        {
            try
            {
                baseDatos.agregarCampo( nombre );
                fail( "Debió rechazar " + nombre );
            }
            catch( CampoExisteException e )
            {
                assertEquals( nombre, e.darNombreCampo( ) );
            }
        }

        baseDatos.eliminarCampo( "edad" );
        assertEquals( Arrays.asList( "LLAVE_PRIMARIA", "CIUDAD", "NOMBRE" ), baseDatos.darCampos( ) );
        try
        {
            baseDatos.eliminarCampo( "edad" );
            fail( "Debió rechazar un campo que no existe" );
        }
        catch( CampoNoExisteException e )
        {
            assertEquals( "edad", e.darNombreCampo( ) );
        }

        assertTrue( baseDatos.esEditable( ) );
        baseDatos.agregarRegistro( registro( "1", "Ana", "Cali" ) );
        assertFalse( baseDatos.esEditable( ) );
        try
        {
            baseDatos.agregarCampo( "telefono" );
            fail( "La base de datos ya no es editable" );
        }
        catch( NoEditableException e )
        {
            assertEquals( 3, baseDatos.darCampos( ).size( ) );
        }
    }

    /**
     * Los registros se entregan en orden de inserción con sus valores; no se aceptan llaves repetidas y se eliminan
     * por llave.
     * @throws Exception Falla la prueba.
     */
    @Test
    public void testRegistros( ) throws Exception
    {
        baseDatos.agregarCampo( "nombre" );
        baseDatos.agregarCampo( "ciudad" );
        baseDatos.agregarRegistro( registro( "b", "Ana", "Cali" ) );
        baseDatos.agregarRegistro( registro( "a", "Luis", "Bogotá" ) );
        baseDatos.agregarRegistro( registro( "c", "Eva", "Cali" ) );
        try
        {
            baseDatos.agregarRegistro( registro( "a", "Otro", "Pasto" ) );
            fail( "Debió rechazar una llave repetida" );
        }
        catch( RegistroExisteException e )
        {
            assertEquals( "a", e.darLlavePrimaria( ) );
        }

        List<Registro> registros = baseDatos.darRegistros( );
        assertEquals( Arrays.asList( "b", "a", "c" ), llaves( registros ) );
        assertEquals( "Luis", registros.get( 1 ).getProperty( "NOMBRE" ) );
        assertEquals( "Bogotá", registros.get( 1 ).getProperty( "CIUDAD" ) );

        baseDatos.eliminarRegistro( "a" );
        assertEquals( Arrays.asList( "b", "c" ), llaves( baseDatos.darRegistros( ) ) );
        try
        {
            baseDatos.eliminarRegistro( "a" );
            fail( "Debió rechazar una llave que no existe" );
        }
        catch( RegistroNoExisteException e )
        {
            assertEquals( "a", e.darLlavePrimaria( ) );
        }
    }

    /**
     * Sin índice, se busca por llave primaria o por el valor exacto de un campo; un campo desconocido se rechaza.
     * @throws Exception Falla la prueba.
     */
    @Test
    public void testBusquedaSecuencial( ) throws Exception
    {
        baseDatos.agregarCampo( "nombre" );
        baseDatos.agregarCampo( "ciudad" );
        baseDatos.agregarRegistro( registro( "1", "Ana", "Cali" ) );
        baseDatos.agregarRegistro( registro( "2", "Luis", "cali" ) );
        baseDatos.agregarRegistro( registro( "3", "Eva", "Cali" ) );

        List<Registro> porLlave = baseDatos.buscarRegistros( BaseDatos.LLAVE_PRIMARIA, "2" );
        assertEquals( Arrays.asList( "2" ), llaves( porLlave ) );
        assertEquals( "Luis", porLlave.get( 0 ).getProperty( "NOMBRE" ) );
        assertTrue( baseDatos.buscarRegistros( BaseDatos.LLAVE_PRIMARIA, "9" ).isEmpty( ) );
        assertEquals( Arrays.asList( "1", "3" ), llaves( baseDatos.buscarRegistros( "ciudad", "Cali" ) ) );
        try
        {
            baseDatos.buscarRegistros( "edad", "30" );
            fail( "Debió rechazar un campo que no existe" );
        }
        catch( CampoNoExisteException e )
        {
            assertEquals( "edad", e.darNombreCampo( ) );
        }
    }

    /**
     * Un observador recibe un aviso por cada cambio, ninguno por una operación rechazada y ninguno después de
     * retirarlo.
     * @throws Exception Falla la prueba.
     */
    @Test
    @SuppressWarnings( "deprecation" )
    public void testObservadores( ) throws Exception
    {
        int[] avisos = { 0 };
        Observer observador = ( observado, argumento ) -> avisos[ 0 ]++;
        baseDatos.addObserver( observador );

        baseDatos.agregarCampo( "nombre" );
        baseDatos.eliminarCampo( "nombre" );
        baseDatos.agregarCampo( "ciudad" );
        baseDatos.agregarRegistro( registro( "1", "Ana", "Cali" ) );
        baseDatos.eliminarRegistro( "1" );
        assertEquals( 5, avisos[ 0 ] );

        try
        {
            baseDatos.eliminarRegistro( "1" );
            fail( "Debió rechazar una llave que no existe" );
        }
        catch( RegistroNoExisteException e )
        {
            assertEquals( 5, avisos[ 0 ] );
        }

        baseDatos.deleteObserver( observador );
        baseDatos.agregarRegistro( registro( "2", "Luis", "Cali" ) );
        assertEquals( 5, avisos[ 0 ] );
    }
}
