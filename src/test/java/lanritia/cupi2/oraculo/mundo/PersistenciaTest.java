package lanritia.cupi2.oraculo.mundo;

import static lanritia.cupi2.oraculo.mundo.BaseDatosTest.llaves;
import static lanritia.cupi2.oraculo.mundo.BaseDatosTest.registro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lanritia.cupi2.oraculo.mundo.excepciones.PersistenciaException;

/**
 * Pruebas de guardar una base de datos en un archivo y cargarla de él.
 */
public class PersistenciaTest
{
    /**
     * Carpeta temporal para los archivos de las pruebas
     */
    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder( );

    /**
     * Una base de datos guardada y cargada de nuevo tiene los mismos campos, registros e índices, y no es editable;
     * un archivo que no existe no se carga.
     * @throws Exception Falla la prueba.
     */
    @Test
    public void testGuardarCargar( ) throws Exception
    {
        BaseDatos original = new BaseDatos( );
        original.agregarCampo( "nombre" );
        original.agregarCampo( "ciudad" );
        original.agregarCampo( "nota" );
        original.agregarRegistro( registro( "3", "Íñigo Muñoz", "Bogotá" ) );
        original.agregarRegistro( registro( "1", "Ana <&> \"Ñ\"", "Medellín" ) );
        original.agregarRegistro( registro( "2", "Luis", "Bogotá" ) );
        original.crearIndice( "ciudad", BaseDatos.INDICE_AVL );
        original.crearIndice( "nombre", BaseDatos.INDICE_23 );
        String ruta = new File( carpeta.getRoot( ), "base.bd" ).getPath( );
        original.guardar( ruta );

        BaseDatos cargada = new BaseDatos( );
        cargada.cargar( ruta );
        assertEquals( original.darCampos( ), cargada.darCampos( ) );
        assertEquals( original.darRegistros( ), cargada.darRegistros( ) );
        assertEquals( Arrays.asList( "3", "1", "2" ), llaves( cargada.darRegistros( ) ) );
        assertFalse( cargada.esEditable( ) );
        assertEquals( Arrays.asList( "3", "2" ), llaves( cargada.buscarRegistros( "ciudad", "Bogotá" ) ) );
        assertEquals( Arrays.asList( "1" ), llaves( cargada.buscarRegistros( "nombre", "Ana <&> \"Ñ\"" ) ) );
        assertEquals( "Raíz del Índice - Índice AVL", cargada.darIndice( "ciudad" ).darDescripcion( ) );
        assertEquals( "Raíz del Índice - Árbol 2-3", cargada.darIndice( "nombre" ).darDescripcion( ) );

        try
        {
            cargada.cargar( new File( carpeta.getRoot( ), "no-existe.bd" ).getPath( ) );
            fail( "El archivo no existe" );
        }
        catch( PersistenciaException e )
        {
            assertEquals( "Error al cargar el archivo", e.getMessage( ) );
        }
    }
}
